package pl.valririx.antikick;

import java.io.IOException;
import java.io.OutputStream;

// Discards all bytes; text is captured by CustomPrintStream instead
public class CustomOutputStream extends OutputStream {
    /**
     * Output from any PrintStream method not overridden in CustomPrintStream ends up here and is
     * lost.
     */
    @Override
    public void write(int b) throws IOException { }
}
