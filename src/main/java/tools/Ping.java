/*
 * Runs the system ping command repeatedly and counts how many attempts got a reply. get_ping
 * sleeps sleeping_time milliseconds before each attempt, then calls pingHost and counts an attempt
 * only when the process exit code is 0. An interrupted sleep or a failed exec is printed and the
 * loop continues.
 */
package tools;

import java.io.IOException;

public class Ping {
    public  int get_ping(int counter, int sleeping_time, String url) {
        int return_ready = 0;
        for (int i = 0; i < counter; i++) {
            // Starts at a nonzero value so an attempt whose pingHost throws is not counted.
            int return_value = 3;
            try {
                Thread.sleep(sleeping_time);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            try {
                return_value = pingHost(url, sleeping_time);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (return_value==0)
            {
                return_ready+=1;
            }
        }
        return return_ready;
    }

    public static int pingHost(String host, int timeout) throws IOException, InterruptedException {
        // '-c' change to '-n' on windows
        // Milliseconds become whole seconds for -W: 2500 gives 2, and anything under 1000 gives 0.
        Process process = Runtime.getRuntime().exec(new String[]{"ping", "-c", "1", "-W", String.valueOf(timeout / 1000), host});
        // exitValue would throw IllegalThreadStateException if the process were still running, so
        // the wait must come first.
        process.waitFor();
        process.destroy();
        return process.exitValue();

    }
}
