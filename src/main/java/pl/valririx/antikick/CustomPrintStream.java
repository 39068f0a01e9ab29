/*
 * Captures printed lines into a Consumer: only println(Object) is overridden, which
 * Throwable.printStackTrace uses per line, while other output reaches the discarding
 * CustomOutputStream.
 */
package pl.valririx.antikick;

import java.io.PrintStream;
import java.util.function.Consumer;

public class CustomPrintStream extends PrintStream {

    private Consumer<String> consumer;

    public CustomPrintStream(CustomOutputStream out, Consumer<String> consumer) {
        super(out);
        this.consumer = consumer;
    }

    @Override
    public void println(Object x) {
        consumer.accept(String.valueOf(x));
    }
}
