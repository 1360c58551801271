/*
 * Lists every entry in one folder under the external storage root and shows each as a decoded
 * image in a grid, swapping in an empty-state layout when nothing is found. Both onCreate and
 * onRestart run myCreationFolder, which binds the views, creates the folder when storage is
 * mounted and fills two parallel arrays of paths and names. It then sets which of the grid and the
 * empty state is visible and installs a fresh adapter and click handlers. Tapping a cell opens
 * DisplayCreation_HairStyle with that cell's index.
 */
package com.branenex.menhairstylemustache;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import java.io.File;

public class MyCreation_HairStyle extends Activity {
    /**
     * Holds the folder entries from the most recent successful listing; a later call that cannot
     * list the folder leaves this value as it was.
     */
    public File[] listFile_hair;
    public GridView gridView_hair;
    public GridViewAdapter adapter_hair;
    /**
     * FilePathSt and FileName are parallel to listFile_hair, so index i in each refers to the same
     * file.
     */
    public String[] FilePathSt;
    public String[] FileName;
    SharedPreferences pref;
    File file;
    TextView textView;
    AppCompatButton backmy;
    boolean isAppInstalled;

    Dialog dialog;
    LinearLayout linearLayout_hair;
    boolean isFirst = true;

    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mycreation_hair);
        
        pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);

        myCreationFolder();


    }

    public void myCreationFolder() {
        gridView_hair = findViewById(R.id.gridView_hair);
        textView = findViewById(R.id.text);
        backmy=findViewById(R.id.backmy);
        linearLayout_hair = findViewById(R.id.linearLayout_hair);

        String state = Environment.getExternalStorageState();


        // When storage is not mounted, file keeps its earlier value (null on the first call), so
        // the listing below is skipped and the empty state is shown.
        if (!state.equals(Environment.MEDIA_MOUNTED)) {

            Toast.makeText(this, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
        } else {
            File dir = Environment.getExternalStorageDirectory();
            file = new File(dir.getAbsolutePath() + "/" + AdClass.folder_name);
            // The result of mkdir is not checked; the isDirectory test below covers both a folder
            // that already exists and one that could not be created.
            file.mkdir();
        }
        // listFiles returns null for a path that is not a directory or that cannot be read, so the
        // null check must come before any length is used.
        if (file != null && file.isDirectory() && file.listFiles() != null) {
            listFile_hair = file.listFiles();
            FilePathSt = new String[listFile_hair.length];
            FileName = new String[listFile_hair.length];

            // For example, a folder with two files yields two-element arrays, where element 0 of
            // each holds the full path and the bare name of the same file.
            for (int i = 0; i < listFile_hair.length; i++) {
                FilePathSt[i] = listFile_hair[i].getAbsolutePath();
                FileName[i] = listFile_hair[i].getName();

            }
        }
        // INVISIBLE hides a view but keeps its space in the layout, unlike GONE.
        if (listFile_hair != null && listFile_hair.length != 0) {
            gridView_hair.setVisibility(View.VISIBLE);
            linearLayout_hair.setVisibility(View.INVISIBLE);
        } else {
            gridView_hair.setVisibility(View.INVISIBLE);
            linearLayout_hair.setVisibility(View.VISIBLE);
        }


        backmy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), MenuActivty_HairStyle.class)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        });

        // A new adapter is built on every call, so files added while this screen was stopped show
        // up on restart; null arrays give an empty grid through getCount.
        adapter_hair = new GridViewAdapter(this, FilePathSt, FileName);
        gridView_hair.setAdapter(adapter_hair);
        gridView_hair.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View v, int i, long l) {
                Intent intent = new Intent(getApplicationContext(), DisplayCreation_HairStyle.class);
                // Only the grid index is sent under "POS", not the file path.
                intent.putExtra("POS", i);

                startActivity(intent);
            }
        });

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs when the screen returns from being stopped, for example after the display screen
        // finishes, so the grid is rebuilt from the folder's current contents.
        myCreationFolder();
    }

    /**
     * Each cell is bound from the path array and decodes its file again every time it is bound.
     */
    public class GridViewAdapter extends BaseAdapter {
        private String[] filepath;
        Context context;
        Activity activity;
        String[] filename;

        public GridViewAdapter(Context c, String[] filePath, String[] filename) {
            context = c;
            filepath = filePath;
            this.filename = filename;
        }

        @Override
        public int getCount() {

            // A null array means the folder could not be listed, which gives 0 cells.
            return filepath == null ? 0 : filepath.length;
        }

        public Object getItem(int position) {

            // Returns the boxed position itself rather than the path at that position.
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View v = convertView;
            LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);


            // A recycled cell is reused when one is passed in; griditem is inflated only for new
            // cells.
            if (convertView == null) {
                v = inflater.inflate(R.layout.griditem, null);


            }
            try {
                ImageView imageView = v.findViewById(R.id.image);
                // decodeFile returns null for a file that is not a readable image, which leaves
                // the cell blank without throwing.
                imageView.setImageBitmap(BitmapFactory.decodeFile(filepath[position]));
            } catch (Exception e) {

                Toast.makeText(getApplicationContext(), "SomeThing Went Wrong Please Go back", Toast.LENGTH_LONG).show();
            }
            return v;
        }
    }

    /**
     * Finishes this screen, then opens HomePage; CLEAR_TOP with SINGLE_TOP reuses an existing
     * HomePage in the task and removes any activities above it.
     */
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), HomePage.class)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }


}
