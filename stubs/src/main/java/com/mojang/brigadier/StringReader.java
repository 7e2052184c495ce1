// Stand-in for Brigadier (Mojang's command library): a cursor over the command line.
package com.mojang.brigadier;

public class StringReader {
    final String s;
    int c;
    public StringReader(String s) { this.s = s; }
    public boolean canRead() { return c < s.length(); }
    public String readWord() { int b = c; while (canRead() && s.charAt(c) != ' ') c++; return s.substring(b, c); }
    public String readRest() { String r = s.substring(c); c = s.length(); return r; }
}
