/*
 * Holds the varargs array as passed; nLen is not used.
 */
package app.util;

public class FormatArgs {
    public Object []args;
    
    public FormatArgs(int nLen, Object... objs){
        args = objs;
    }
}
