/*
 * Shared helpers: the backend base URL, a Persian typeface and fixed text sizes, current date and
 * time strings, and hex encoding of bytes. Only the typeface needs the Context given to the
 * constructor; the date, time and hex helpers are static and need no instance.
 */
package tools;

import android.content.Context;
import android.graphics.Typeface;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class PublicMethods {
    // The system property collector.servisHost points the app at another backend.
    private static  String ServisHost=System.getProperty("collector.servisHost", "http://api.service.example/api/");
    private Context mContext;
    public static String getServisHost() {
        return ServisHost;
    }
    public PublicMethods(Context context){
        mContext=context;
    }
    public Typeface getTypefaceFa(){
        // Loads a new Typeface from the app assets on every call.
        return  Typeface.createFromAsset(mContext.getAssets(),"fonts/IRANSansWeb.ttf");
    }
    public int getTitleTextSize() {
        return 22;
    }
    public int getSubjectTextSize() {
        return 18;
    }
    public int getActivityButtonSize() {
        return 16;
    }
    public int getMenuButtonSize() {
        return 18;
    }
    public int getHelpTextSize() {
        return 12;
    }
    public int getActionButtonSize() {
        return 14;
    }
    public static String getDate(){
        // Produces only the date followed by a literal T, with no time part, in the default time
        // zone.
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd'T'", Locale.ENGLISH);
        return simpleDateFormat.format(new Date());
    }
    public static String getDateTime(){
        // HH is the 24-hour clock, so 3 PM gives 15.
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        return simpleDateFormat.format(new Date());
    }
    public static String getDateShamsi(){
        DateUtil dateUtil=new DateUtil();
        return dateUtil.getDateString(new Date(),"fa");
    }
    public static String getTime(){
        String mhour,mMinute,mSecond,mTime;
        Calendar c = Calendar.getInstance();
        Date d= c.getTime();
        // Each field is zero-padded to two digits, so 7 becomes "07" and the result is always
        // HH:mm:ss in local time.
        int n=d.getHours();
        mhour=String.valueOf(n);
        if (n<10){
            mhour="0"+n;
        }
        n=d.getMinutes();
        mMinute=String.valueOf(n);
        if (n<10){
            mMinute="0"+n;
        }
        n=d.getSeconds();
        mSecond=String.valueOf(n);
        if (n<10){
            mSecond="0"+n;
        }
        mTime=mhour+":"+mMinute+":"+mSecond;
        return mTime;
    }
    protected static final char[] hexArray = "0123456789ABCDEF".toCharArray();
    public static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for ( int j = 0; j < bytes.length; j++ ) {
            // Masking turns a signed byte into 0 to 255, so -1 becomes 255, giving "FF"; an empty
            // array gives an empty string.
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }
}
