package com.welrelor.apps.math.fr;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.actionbarsherlock.app.SherlockFragment;

public class TestWebFragment extends SherlockFragment {
	
	private static final String UrlKey = "test.web.URL";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	
    	View viewer = inflater.inflate(R.layout.main, container, false);
       
        String Url = "file:///android_asset/";

	    WebView webView = viewer.findViewById(R.id.WebView01);
	    WebSettings webSettings = webView.getSettings();
	    webSettings.setJavaScriptEnabled(true);

	    // Reads the page from the arguments set by the caller; without the key, the asset root URL
	    // is loaded.
	    if(getArguments().containsKey(UrlKey))
	    {	    		    	
	    	Url = Url + getArguments().getString(UrlKey);
	    }

	    webView.loadUrl(Url);
        
        return viewer;
    }
}
