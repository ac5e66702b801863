/*
 * AsyncTask that finds hosts on the device's Wi-Fi subnet that accept a TCP connection on
 * Constants.IDENTITY_PORT. onPreExecute empties the shared list and reads the address prefix.
 * doInBackground then tries host numbers 255 down to 1, and onPostExecute hands the found
 * addresses to the NewtworkIPScan callback. The list is static, so it is shared by every instance
 * and written from pool threads.
 */
package com.mimenix.aigrow.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.text.format.Formatter;
import android.widget.Toast;

import com.mimenix.aigrow.common.Constants;
import com.mimenix.aigrow.ui.activity.MainActivity;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ScanIpTask extends AsyncTask<Void, String, Void> {
    /**
     * Holds the last reachable address; since hosts run from 255 downward, it ends as the
     * lowest-numbered reachable host, and it is never reset between scans.
     */
    static String result = "not found";
    static final int timeout = Constants.SOCKET_SCAN_TIME_OUT;
    /**
     * It is cleared only in onPreExecute, so a list already passed to foundedNetowrk is emptied
     * when the next scan starts.
     */
    static List<String> network = new ArrayList<>();
    String netid1;
    String netid2;
    String netid3;
    String port = Constants.IDENTITY_PORT;
    private MainActivity mainActivity;
    private NewtworkIPScan newtworkIPScan;

    public ScanIpTask(MainActivity mainActivity, NewtworkIPScan newtworkIPScan) {
        this.mainActivity = mainActivity;
        this.newtworkIPScan = newtworkIPScan;
    }

    void getnetworkip() {

        final WifiManager wm = (WifiManager) mainActivity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);     //connection information, wifi class
        final Integer ipAddress = wm.getConnectionInfo().getIpAddress();
        String ip = Formatter.formatIpAddress(ipAddress);
        final byte ipAddressByte = ipAddress.byteValue();
        try {
            NetworkInterface nt = NetworkInterface.getByInetAddress(InetAddress.getByAddress(new byte[]{ipAddressByte}));
            Iterator<InterfaceAddress> it = nt.getInterfaceAddresses().iterator();
            while (it.hasNext()) {
                InterfaceAddress ia = it.next();
            }
        } catch (IOException e) {
        }

        // first three octets of the device's address, used as the subnet prefix to scan
        String[] allnetworkip = ip.replace(".", ":").split(":");
        netid1 = allnetworkip[0];
        netid2 = allnetworkip[1];
        netid3 = allnetworkip[2];
    }

    /**
     * On success the socket is closed, ip is appended to the shared list and the Future yields
     * true. Any exception, including a connect that outlasts timeout milliseconds, yields false.
     */
    public static Future<Boolean> portIsOpen(final ExecutorService es, final String ip, final int port, final int timeout) {
        return es.submit(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                try {
                    Socket socket = new Socket();
                    SocketAddress socketAddress = new InetSocketAddress(ip, port);
                    socket.connect(socketAddress, timeout);
                    socket.close();
                    network.add(ip);

                    return true;
                } catch (Exception ex) {
                    return false;
                }
            }
        });
    }


    @Override
    protected void onPreExecute() {
        network.clear();
        getnetworkip();
        Toast.makeText(mainActivity, "Network Scanning ...", Toast.LENGTH_LONG).show();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        String substring = "";
        for (int i = 255; i > 0; i--) {
            substring = String.format(netid1 + "." + netid2 + "." + netid3 + ".%d", i);
            List<Future<Boolean>> futures = new ArrayList<Future<Boolean>>();
            // A fresh pool is made for each address and shut down right after its one task is
            // submitted. f.get() then blocks until that connect ends, so addresses are tried one
            // after another, and a subnet of silent hosts costs about 255 timeouts.
            ExecutorService es = Executors.newFixedThreadPool(10);
            // At i = 255 this is 100/256 ≈ 0.39 and at i = 1 it is 25500/256 ≈ 99.6, which the 0.8
            // scaling reports as 0 and 80. progress is called on this background thread.
            double percentage = ((256 - i) * 100.0) / 256.0;


            try {
                futures.add(portIsOpen(es, substring, Integer.parseInt(this.port), ScanIpTask.timeout));
                es.shutdown();
                for (Future<Boolean> f : futures) {
                    if (f.get()) {
                        result = substring;

                    }
                }
            } catch (Exception por) {
            }
            // scanning reports up to 80% of the overall progress
            this.newtworkIPScan.progress((int) Math.round(percentage * 80.0 / 100.0));

        }
        return null;
    }


    @Override
    protected void onProgressUpdate(String... ip) {
        // Appends the published address to the shared list as well, and shows it in a toast on the
        // main thread.
        network.add(ip[0]);
        Toast.makeText(mainActivity, ip[0], Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // Passes the shared list object itself, and the toast then reports its size, for example
        // "Founded 3 Device".
        this.newtworkIPScan.foundedNetowrk(network);
        Toast.makeText(mainActivity, "Founded " + network.size() + " Device", Toast.LENGTH_SHORT).show();
    }
}
