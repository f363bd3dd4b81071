/*
 * Turns asset names of the form "<index>_<title>" into display titles ordered by index, and maps a
 * title back to its asset name.
 */
package com.welrelor.apps.math.fr;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class StringMappingCollection {
	public ArrayList<StringMapping> Mappings = new ArrayList<StringMapping>();
	
	public ArrayList<String> getSortedStrings()
	{
		// Sorts the stored list in place; the sort keeps equal indexes in insertion order, and
		// later getPath scans use this order.
		Collections.sort(Mappings);
		ArrayList<String> strings = new ArrayList<String>();
		
		for(StringMapping map: Mappings)
		{
			strings.add(map.text);
		}
		
		return strings;
	}
	
	public String getPath(String text)
	{
		for(StringMapping map: Mappings)
		{
			if (map.text.equals(text)) 
			{
				return map.path;
			}
		}
		
		// The first matching title wins, and an unknown title comes back unchanged.
		return text;
	}
	
	public void AddList(List<String> strings)
	{
		for (String string: FilterStrings(strings))
		{
			StringMapping map = new StringMapping();
			
			map.path = string;
			map.index = GetIndex(string);
			map.text = getText(string);
			
			Mappings.add(map);
		}
	}
	
	// Asset names look like "<index>_<title>", with accents written as &e, &a, &u, &o, &i
	private String getText(String path) {
		// Replacements run in this order, so "2_Fonctions-d&ariv&aes" becomes "Fonctions
		// dérivées".
		return path.substring(path.indexOf("_")+1).replace("&e", "è").replace("-", " ").replace("&a", "é").replace("&u", "ê").replace("&o", "ô").replace("&i", "ï");
	}
	
	private int GetIndex(String path)
	{
		// Throws if the name has no "_" or its prefix is not an integer.
		return Integer.parseInt(path.substring(0, path.indexOf("_")));
	}
	
	private List<String> FilterStrings(List<String> Strings) 
	{
		ArrayList<String> result = new ArrayList<String>();
		
		for (String string : Strings)
		{
			if (!string.toLowerCase().equals("images") && !string.toLowerCase().equals("lib")) 
			{
				result.add(string);
			}
		}
		
		return result;
	}
}
