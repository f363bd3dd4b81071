package com.welrelor.apps.math.fr;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class TestWeb extends Activity {
	
	private static final String UrlKey = "test.web.URL";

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
        setContentView(R.layout.main);

	    // Paths point into the app's assets. Without the extra, the asset root itself is loaded.
	    String Url = "file:///android_asset/";

	    WebView webView = findViewById(R.id.WebView01);
	    WebSettings webSettings = webView.getSettings();
	    webSettings.setJavaScriptEnabled(true);

	    // This expects the intent to carry extras, as CallWebView's does. getExtras() returns null
	    // when there are none.
	    if(getIntent().getExtras().containsKey(UrlKey))
	    {
	    	Url = Url + getIntent().getExtras().getString(UrlKey);
	    }

	    webView.loadUrl(Url);

    }
    public String keywords()
    {
    	return "Math, Mathematics, Education, IQ, Formulas, University, School";
    }
    
    public String query()
    {
    	return "query";
    }
}
