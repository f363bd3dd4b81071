/*
 * Pairs an asset name with its display title and orders pairs by numeric index.
 */
package com.welrelor.apps.math.fr;

class StringMapping implements Comparable<StringMapping> {
	public String text;
	public String path;
	public int index;
	
	public int compareTo(StringMapping that) {
        return this.index > that.index ? 1 : 
            this.index < that.index ? -1 : 0;
    }
}
