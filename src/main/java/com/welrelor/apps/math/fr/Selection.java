/*
 * Shows one asset folder as a tappable list and browses the asset tree one activity per folder.
 * onCreate lists the folder named by the "test.web.Path" extra, or "Math" without it, and the
 * shared Mappings turns each name into a title ordered by its numeric prefix. The click handler
 * maps the tapped title back to its asset name and lists that subfolder. It then opens the
 * subfolder's first HTML page in TestWeb, or starts a new Selection on it, so Back follows the
 * activity stack.
 */
package com.welrelor.apps.math.fr;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Selection extends Activity {
    
	private static final String PathKey = "test.web.Path";
	
    /**
     * Folder being shown; the click handler reads it to build child paths.
     */
    public String path = "Math";
    public StringMappingCollection Mappings = new StringMappingCollection();
    
    @Override
    public void onStart(){
    	super.onStart();
    }
    
    @Override
    public void onStop(){
    	super.onStop();
    } 
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selection);
        
        List<String> itemList = new ArrayList<String>();      
        AssetManager manager = getAssets();
        
        String[] strings;

        if(getIntent() !=null && getIntent().getExtras() != null && getIntent().getExtras().containsKey(PathKey))
        {
        	path = getIntent().getExtras().getString(PathKey);
        }

        try {
            strings = manager.list(path);
            // AddList drops "images" and "lib", and getSortedStrings orders the rest by numeric
            // prefix, so a raw name like "2_Fonctions-d&ariv&aes" shows as "Fonctions dérivées".
            // If listing fails, the list has no rows.
            Mappings.AddList(Arrays.asList(strings));
            
            for (String title : Mappings.getSortedStrings() ) {
              itemList.add(title);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        ListView listView = findViewById(R.id.ListView01);
        
        listView.setAdapter(new ArrayAdapter<String>(this, R.layout.selectionitem, itemList));
        
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {            
	            // The cast works because an ArrayAdapter given only a layout id needs that layout
	            // to be a TextView; the text is the display title, not the asset name.
	            String selected = ((TextView) view).getText().toString();
	            selected = Mappings.getPath(selected);
	            
	            // For example, path "Math" and asset "2_Fonctions-d&ariv&aes" give
	            // "Math/2_Fonctions-d&ariv&aes".
	            String newPath = path + "/" + selected;
	            AssetManager manager = parent.getContext().getAssets();
	            
	            String[] files;
	            
	            try {
	                files = manager.list(newPath);
	                boolean bFileFound = false;
	                
	                files = FilterStrings(files); 

	                // A folder holding an HTML page opens it; otherwise descend into the folder
	                for (String file : files) {                
	                    // A name containing ".htm" anywhere counts as a page, and only the first
	                    // match in listing order is opened.
	                    if (file.toLowerCase().contains(".html") || file.toLowerCase().contains(".htm")) {
	                    	CallWebView(newPath + "/" + file);
	                    	bFileFound = true;
	                    	break;
	                    }
	                }
	                    
	                // With no page found, even an empty folder opens a new Selection, which then
	                // shows an empty list.
	                if (!bFileFound) CallSelection(newPath);
	                                        
	            } catch (IOException e) {
	                e.printStackTrace();
	            } 
			}
	    });
    }

	private void FillMappings(String[] Strings) 
	{
		ArrayList<String> list = new ArrayList<String>();
		for (String string : Strings)
		{
			list.add(string);
		}
		
		Mappings.AddList(list);
	}
	
	/**
	 * Drops names equal to "images" or "lib" in any letter case and keeps the rest in order.
	 */
	protected String[] FilterStrings(String[] Strings) 
	{
		ArrayList<String> result = new ArrayList<String>();
		
		for (String string : Strings)
		{
			if (!string.toLowerCase().equals("images") && !string.toLowerCase().equals("lib")) 
			{
				result.add(string);
			}
		}
		
		return result.toArray(new String[0]);
	}
	
	protected void CallSelection(String newPath)
	{
    	Intent myIntent = new Intent();
    	     	
    	// The extra carries the child folder, which the new instance's onCreate reads as its path.
    	myIntent.setClassName("com.welrelor.apps.math.fr", "com.welrelor.apps.math.fr.Selection");
    	myIntent.putExtra(PathKey, newPath);
    	startActivity(myIntent);	
	}
	
	protected void CallWebView(String Url)
	{
    	Intent myIntent = new Intent();
    	
    	myIntent.setClassName("com.welrelor.apps.math.fr", "com.welrelor.apps.math.fr.TestWeb");
    	myIntent.putExtra("test.web.URL", Url);
    	startActivity(myIntent);	
	}

}
