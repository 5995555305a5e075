import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;
import javax.microedition.rms.RecordStoreNotOpenException;

/*
 * Manages writing and reading records to/from the record store
 */
public class RecordManager {

    /* A record store */
    private RecordStore rs = null;

    /**
     * Get the number of records in the record store
     * @return The number of records
     */
    public int getNumRecords(){
        int iNoRec = 0;

        try {
            // If openRecStore() was never called or failed, rs is null and this throws
            // NullPointerException rather than the caught exception.
            iNoRec = rs.getNumRecords();
        } catch (RecordStoreNotOpenException ex) {
            ex.printStackTrace();
        }

        return iNoRec;
    }

    /**
     * Opens/Creates<br>
     * Catches RecordStoreFullException - if there is not room to open/create the RecordStore.<br>
     * Catches RecordStoreNotFoundException - if the RecordStore could not be found.<br>
     * Catches RecordStoreException - if a generic RMS error occurs during the opening of
     * the RecordStore; in particular any attempt to open a RecordStore of zero
     * length without the creation option will cause this exception to be thrown.
     *
     * @param recStore - The record store name
     */
    public void openRecStore(String recStore){
        try {
            // The true flag creates the store when it does not exist. On failure rs keeps its
            // previous value, possibly null.
            rs = RecordStore.openRecordStore(recStore, true );
        } catch (RecordStoreFullException ex) {
            ex.printStackTrace();
        } catch (RecordStoreNotFoundException ex) {
            ex.printStackTrace();
        } catch (RecordStoreException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Catches RecordStoreNotOpenException - if the record store is not open<br>
     * Catches RecordStoreException - if a general record store exception occurs
     */
    public void closeRecStore(){
         try {
             rs.closeRecordStore();
         } catch (RecordStoreNotOpenException ex) {
             ex.printStackTrace();
         } catch (RecordStoreException ex) {
             ex.printStackTrace();
         }
    }

    /**
     * Catches RecordStoreNotFoundException - if the record store could not be found
     * Catches RecordStoreException - if a record store-related exception occurred
     */
    public void deleteRecStore(String recStore){

        // The delete is skipped when the device has no record stores at all.
        if(RecordStore.listRecordStores()!=null){
            try {
                RecordStore.deleteRecordStore(recStore);
            } catch (RecordStoreNotFoundException ex) {
                ex.printStackTrace();
            } catch (RecordStoreException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Writes the current session reading to the record store
     * @param iCount Current count
     */
    public void writeRecord(int iCount) {

        DateTime date = new DateTime();
        // The layout is d ddmm yyyy hhmmss count with no separators, so the first 15 characters
        // are fixed width only while the year has four digits. Example: Tuesday 3 Mar 2010
        // 09:05:07, count 42, gives "203032010090507" followed by "42". readRecords() depends on
        // these offsets.
        String str = date.getDayOfWeek() +
            padding(date.getDayOfMonth()) +
            padding(date.getMonth()) +
            date.getYear() +
            padding(date.getHourOfDay()) +
            padding(date.getMinute()) +
            padding(date.getSecond()) +
            Integer.toString(iCount);

        // Create a byte array from above string
        byte[] rec = str.getBytes();

        try {
            // IDs come from the store, and the log shows which ID this entry received.
            int recid = rs.addRecord(rec, 0, rec.length);
            System.out.println("Adding record #" + recid + ": " + str);
        } catch (RecordStoreNotOpenException ex) {
            ex.printStackTrace();
        } catch (RecordStoreFullException ex) {
            ex.printStackTrace();
        } catch (RecordStoreException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads the record from given index
     * @param i Index to read
     * @return A record
     */
    public String[] readRecords(int i){
        // A 50-byte buffer covers normal records. Larger ones get a right-sized buffer on the next
        // line.
        byte[] recData = new byte[50];
        String str, strCount="", Day, dd, mm, yy, yyyy, hh, mi, ss;
        String[] strRec = new String[9];

        try {
            if (rs.getRecordSize(i) > recData.length)
                recData = new byte[rs.getRecordSize(i)];
            // Only the first len bytes are valid, since the buffer may be longer than the record.
            int len = rs.getRecord(i, recData, 0);
            str = new String(recData, 0, len);
            //Pull count from string
            for (int j=0; j < len-15; j++)
            {
                // Everything after position 15 is the count, however many digits it has. With 15
                // or fewer characters the count stays "".
                strCount = (new StringBuffer().append(strCount).append(str.charAt(15+j))).toString();
            }
            // The first character must be a digit from 0 to 6, or parsing or the day lookup
            // throws.
            Day = DateTime.getDayShort(Integer.parseInt(String.valueOf(str.charAt(0))));
            dd = (new StringBuffer().append(str.charAt(1)).append("").append(str.charAt(2))).toString();
            mm = (new StringBuffer().append(str.charAt(3)).append("").append(str.charAt(4))).toString();
            yy = (new StringBuffer().append(str.charAt(7)).append("").append(str.charAt(8))).toString();
            // Characters 5 to 8 hold the four-digit year, and yy is its last two digits.
            yyyy = (new StringBuffer().append(str.charAt(5)).append("").append(str.charAt(6)).append(yy)).toString();
            hh = (new StringBuffer().append(str.charAt(9)).append("").append(str.charAt(10))).toString();
            mi = (new StringBuffer().append(str.charAt(11)).append("").append(str.charAt(12))).toString();
            ss = (new StringBuffer().append(str.charAt(13)).append("").append(str.charAt(14))).toString();
            strRec[0]=Day;
            strRec[1]=dd;
            strRec[2]=mm;
            strRec[3]=yy;
            strRec[4]=yyyy;
            strRec[5]=hh;
            strRec[6]=mi;
            strRec[7]=ss;
            strRec[8]=strCount;
        } catch (InvalidRecordIDException ex) {
            ex.printStackTrace();
        } catch (RecordStoreNotOpenException ex) {
            ex.printStackTrace();
        } catch (RecordStoreException ex) {
            ex.printStackTrace();
        }

        // If reading failed, every slot is still null.
        return strRec;
    }

    // Just a quick println
    private void db(String str) {
        System.err.println("Msg: " + str);
    }

    /**
     * Write the session to the record store
     * @param str String array containing all session entries
     */
    public void saveSession(String str[]){
        // Iterate through string arrary to get records
        for (int i = 0; i < str.length; i++)
        {
            // Create a byte array from the current string
            try {
                // Each string becomes its own record, in array order.
                byte[] rec = str[i].getBytes();
                int recid = rs.addRecord(rec, 0, rec.length);
                System.out.println("Adding record #" + recid + ": " + str[i]);
            } catch (RecordStoreNotOpenException ex) {
                ex.printStackTrace();
            } catch (RecordStoreFullException ex) {
                ex.printStackTrace();
            } catch (RecordStoreException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Retrieve the session
     * @return Array of alert session
     */
        public String[] retrieveSession(){
            // Holds at most five records. A store with more gives its first five.
            String[] strOut = new String[5];
            byte[] recData = new byte[50];
            try {
                // Iterate through record store to get records
                for (int i = 1; i <= rs.getNumRecords() && i <= strOut.length; i++)
                {
                    if (rs.getRecordSize(i) > recData.length)
                        recData = new byte[rs.getRecordSize(i)];
                    int len = rs.getRecord(i, recData, 0);
                    // Record IDs are assumed to run 1, 2, 3 without gaps. After a deletion the
                    // loop hits an invalid ID and stops.
                    strOut[i-1] = new String(recData, 0, len);
                    System.out.println("Retrieving record #" + i + ": " + strOut[i-1]);
                }
                // If empty, mark the result as empty
                if (rs.getNumRecords() == 0)
                    strOut[0] = "empty";
            } catch (RecordStoreNotOpenException ex) {
                ex.printStackTrace();
            } catch (InvalidRecordIDException ex) {
                ex.printStackTrace();
            } catch (RecordStoreException ex) {
                ex.printStackTrace();
            }
            // Unfilled slots stay null, and an empty store yields "empty" in slot 0.
            return strOut;
        }

        /**
         * Pad string with a zero
         * @param s String to pad
         * @return Padded string
         */
        public String padding(String s){
            String paddedString = s;

            // Same rule as DateTime.padding(): one leading zero for strings shorter than two
            // characters.
            if (s.length()<2)
                paddedString = (new StringBuffer().append("0").append(s)).toString();
            return paddedString;
        }


}
