/*
 * Stores the game save as lines of text in one app-private file and reads them back as an array of
 * lines.
 */
package game.rome;

import android.content.Context;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

public class SavedData {
	private final static String save_file="save.txt";
	
	public static void WriteSaveData(Context context,String[] stockArr) throws FileNotFoundException, IOException {
	    // Each array entry becomes one line; MODE_PRIVATE replaces any earlier save, and an entry
	    // containing a newline would come back as several entries.
	    FileOutputStream fos=context.openFileOutput(save_file, Context.MODE_PRIVATE);
	    PrintWriter pr = new PrintWriter(fos);
	    for(int i=0;i < stockArr.length;i++){
	    	pr.write(stockArr[i]+"\n");
	    }
	    pr.flush();
	    pr.close();
	    // PrintWriter hides write failures, so checkError after close is where they surface.
	    if (pr.checkError()) {
	    	throw new IOException("Unable to write " + save_file);
	    }
	    fos.close();
	  }
	public static String[] getSaveData(Context context) throws FileNotFoundException, IOException {
    FileInputStream fin = context.openFileInput(save_file);
    StringBuilder text=new StringBuilder();
    DataInputStream in = new DataInputStream(fin);
    String line;
    while((line=in.readLine())!=null)
    {
	    text.append(line);
	    text.append('\n');
    }
    in.close();
	// split drops trailing empty lines; an empty file yields one empty string rather than an empty
	// array, and a missing file throws FileNotFoundException.
	return text.toString().split("\n");
	}
}
