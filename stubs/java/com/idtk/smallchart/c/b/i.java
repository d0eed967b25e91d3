/* Stand-in for SmallChart (not served by Maven Central), under the obfuscated name the code uses: one
   slice of a PieChart (implemented by data.g); b(String) sets its label. */
package com.idtk.smallchart.c.b;

public interface i {
    float getValue();

    int getColor();

    String getLabel();

    void b(String label);
}
