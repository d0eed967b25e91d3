/* Stand-in for SmallChart's pie data (not served by Maven Central), under the obfuscated names the code
   calls: t(value), c(colour), d(index of the item it stands for), b(label). */
package com.idtk.smallchart.data;

import com.idtk.smallchart.c.b.i;

public class g implements i {
    private float value;
    private int color = 0xff0caef7;
    private int index;
    private String label;

    public void t(float value) { this.value = value; }
    public void c(int color) { this.color = color; }
    public void d(int index) { this.index = index; }
    @Override public void b(String label) { this.label = label; }

    @Override public float getValue() { return value; }
    @Override public int getColor() { return color; }
    @Override public String getLabel() { return label; }
}
