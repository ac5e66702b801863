// Stand-in for a SmartSens node, the network device a grower adds to a rack (a device, which cannot be
// had): a socket.io server (netty-socketio, which speaks the protocol of the app's socket.io-client
// 1.0.0) on 127.0.0.1 and the node's port 3002, where the app's scan of the local network finds it.
// It answers the app's IDENTITY event with IDENTITYRES carrying the node id it was started with.
package com.mimenix.aigrow.server;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;

public class SmartNodeStandIn {
    public static final String ADDRESS = "127.0.0.1";
    /** The port the app looks for nodes on (AddNetworkDeviceConfFragment, ScanIpTask). */
    public static final int PORT = 3002;
    private static SocketIOServer running;
    private static volatile String nodeId;

    /** Starts the node once; later calls give it another node id. */
    public static synchronized void start(String id) {
        nodeId = id;
        if (running == null) {
            Configuration configuration = new Configuration();
            configuration.setHostname(ADDRESS);
            configuration.setPort(PORT);
            configuration.getSocketConfig().setReuseAddress(true);
            running = new SocketIOServer(configuration);
            running.addEventListener("IDENTITY", String.class, (client, asked, ack) -> client.sendEvent("IDENTITYRES", nodeId));
            running.start();
        }
    }
}
