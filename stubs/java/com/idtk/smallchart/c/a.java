/* Stand-in for SmallChart (com.idtk.smallchart, not served by Maven Central), under the obfuscated
   name the code uses: an x-axis label, a() gives its text. */
package com.idtk.smallchart.c;

public interface a {
    String a();
}
