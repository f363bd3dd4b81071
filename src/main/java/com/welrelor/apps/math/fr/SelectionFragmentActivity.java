/*
 * Fragment version of the folder browser: it lists the asset folder named by the "test.web.Path"
 * argument, or "Math" without one, as titles ordered by numeric prefix. Tapping a title resolves
 * it to its asset name and lists that subfolder. The handler then shows the subfolder's first HTML
 * page in a TestWebFragment, or a new instance of this fragment on it. Both swaps replace the
 * content of R.id.mfrag and go on the back stack, so Back returns to the previous folder.
 */
package com.welrelor.apps.math.fr;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectionFragmentActivity extends SherlockFragment {
    
	private static final String PathKey = "test.web.Path";
	
    public String path = "Math";
    public StringMappingCollection Mappings = new StringMappingCollection();
    
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
    {
    	// Starts from an empty collection each time the view is built. Returning from the back
    	// stack calls onCreateView again on the same instance, and reusing the old collection
    	// would list every entry twice.
    	Mappings = new StringMappingCollection(); 

    	View viewer = inflater.inflate(R.layout.selection, container, false);
      
        List<String> itemList = new ArrayList<String>();      
        AssetManager manager = getActivity().getAssets();
        
        String[] strings;

        if(getArguments() !=null && getArguments().containsKey(PathKey))
        {
        	// Without arguments, path keeps its previous value, which is "Math" on first creation.
        	path = getArguments().getString(PathKey);
        }

        try {
            strings = manager.list(path);
            // Names "images" and "lib" are dropped and the rest sorted by numeric prefix; an
            // IOException leaves the list empty.
            Mappings.AddList(Arrays.asList(strings));
            
            for (String title : Mappings.getSortedStrings() ) {
              itemList.add(title);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        ListView listView = viewer.findViewById(R.id.ListView01);
        
        // The row layout must be a TextView, which the click handler's cast also relies on.
        listView.setAdapter(new ArrayAdapter<String>(getActivity().getApplicationContext(), R.layout.selectionitem, itemList));
        
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {            
	            // The row text is the display title; getPath turns it back into the asset name, or
	            // returns it unchanged if no mapping matches.
	            String selected = ((TextView) view).getText().toString();
	            selected = Mappings.getPath(selected);
	            
	            // For example, "Math" plus "3_G&aom&atrie" gives "Math/3_G&aom&atrie".
	            String newPath = path + "/" + selected;
	            AssetManager manager = parent.getContext().getAssets();
	            
	            String[] files;
	            
	            try {
	                files = manager.list(newPath);
	                boolean bFileFound = false;
	                
	                files = FilterStrings(files); 

	                // A folder holding an HTML page opens it; otherwise descend into the folder
	                for (String file : files) {                
	                    // The first listed name containing ".htm" is shown. Otherwise, even for an
	                    // empty folder, a new listing fragment is pushed.
	                    if (file.toLowerCase().contains(".html") || file.toLowerCase().contains(".htm")) {
	                    	CallWebView(newPath + "/" + file);
	                    	bFileFound = true;
	                    	break;
	                    }
	                }
	                    
	                if (!bFileFound) CallSelection(newPath);
	                                        
	            } catch (IOException e) {
	                e.printStackTrace();
	            } 
			}
	    });
        
        return viewer;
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
	 * Keeps every name except "images" and "lib" in any letter case, preserving order.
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
	    // Create a new selection fragment for the chosen folder
	    Fragment newFragment = new SelectionFragmentActivity();
	    Bundle args = new Bundle();
	    args.putString(PathKey, newPath);
	    newFragment.setArguments(args);
	     
	    // Replace whatever is in the container view with this fragment,
	    // and add the transaction to the back stack so the user can navigate back
	    FragmentManager fragmentManager = getFragmentManager();
	    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
	    // Requires the host activity's layout to hold R.id.mfrag; the new fragment reads its
	    // folder from the arguments in onCreateView.
	    fragmentTransaction.replace(R.id.mfrag, newFragment);
	    fragmentTransaction.addToBackStack(null);
	    
	    fragmentTransaction.commit();
	}
	
	protected void CallWebView(String Url)
	{
	    // Create a new web fragment showing the chosen page
	    Fragment newFragment = new TestWebFragment();
	    Bundle args = new Bundle();
	    // TestWebFragment appends this asset-relative path to the asset URL root.
	    args.putString("test.web.URL", Url);
	    newFragment.setArguments(args);
	     
	    // Replace whatever is in the container view with this fragment,
	    // and add the transaction to the back stack so the user can navigate back
	    FragmentManager fragmentManager = getFragmentManager();
	    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
	    fragmentTransaction.replace(R.id.mfrag, newFragment);
	    fragmentTransaction.addToBackStack(null);
	    
	    fragmentTransaction.commit();
	}

}
