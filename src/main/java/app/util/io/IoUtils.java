package app.util.io;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

/**
 * Copies the whole reader into the writer, but returns -1 once the count exceeds
 * Integer.MAX_VALUE; the copy itself still runs to the end either way.
 */
public class IoUtils {
    static {
        char separatorChar = File.separatorChar;
        getSystemProperty("line.separator");
    }

    /**
     * Copies the contents of a reader to a writer.
     *
     * @param reader The reader to be copied from.
     * @return the number of characters copied, or -1 if it is larger than {@link Integer#MAX_VALUE}
     */
    public static int copyAsInt(Reader reader, Writer writer)  throws IOException{
       long b = IoUtils.copyLong(reader,writer);
       return b>Integer.MAX_VALUE? -1: (int)b;
    }

    /**
     * Reads until the reader reports -1, so a read of 0 chars keeps looping. The buffer is reused
     * each pass, and neither stream is closed here.
     */
    public  static long copyWithBuffer(Reader reader, Writer writer, char[] buffer)  throws IOException {
        long count = 0;
        int n = 0;
        while (-1 != (n = reader.read(buffer))) {
            writer.write(buffer, 0, n);
            // The count is a long, so it holds totals above 2^31 - 1 chars.
            count += n;
        }
        return count;
    }
    /**
     * A null zoom decodes with the platform default charset. An unknown charset name fails with an
     * IOException.
     */
    public static String readToString(InputStream inStream,String zoom)throws IOException{
        StringWriter writer = new StringWriter();
         copyStreamEncoded(inStream,writer,zoom);
        return writer.toString();
    }

    /**
     * Safely gets the system property with the given key
     * @return the system property, <code>null</code> in case the property could not be determined.
     */
    private static String getSystemProperty(String property) {
        String value = null;
        
        try {
            value = System.getProperty(property);
        } catch (SecurityException ex) {
            System.err.println("Caught a SecurityException reading the system property '"
                               + property + "'; the SystemUtils property value will default to null."); 
        }
        
        return value;
    }
    public  static void copyStream(InputStream inStream, Writer writer) throws IOException {
        copyAsInt(new InputStreamReader(inStream),writer);
    }

    /**
     * 使用指定的编码读取string
     */
    public static void copyStreamEncoded(InputStream inStream, Writer writer,String encode) throws IOException {
        if (encode == null) {
            copyStream(inStream,writer);
            return;
        }
        Reader reader = new InputStreamReader(inStream,encode);
        copyAsInt(reader,writer);
    }

    public static long copyLong(Reader reader, Writer writer) throws IOException {
        // The buffer holds 4 * 1024 = 4096 chars.
        return copyWithBuffer (reader, writer ,  new char[4 * 1024]);
    }


}
