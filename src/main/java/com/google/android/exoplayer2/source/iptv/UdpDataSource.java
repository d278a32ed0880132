package com.google.android.exoplayer2.source.iptv;

import android.net.Uri;
import android.util.Log;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;

/**
 * A UDP {@link DataSource}.
 */
public class UdpDataSource extends BaseDataSource {

    /**
     * The default maximum datagram packet size, in bytes.
     */
    public static final int DEFAULT_PACKET_SIZE = 1480;

    /**
     * The default maximum socket timeout, in milliseconds.
     */
    public static final int DEFAULT_SOCKET_TIMEOUT_MILLIS = 8 * 1000;

    /**
     * The default receive buffer size.
     */
    public static final int DEFAULT_RECEIVE_BUFFER_SIZE = 2 * 1024 * 1024;

    public static final int MAX_PACKET_SIZE = 65507; // Maximum size of UDP packet data.

    private final byte[] packetBuffer;
    private final DatagramPacket packet;
    private final int socketTimeoutMillis;
    private final int receiveBufferSize;

    protected Uri uri;
    DatagramSocket socket;
    private MulticastSocket multicastSocket;
    private InetAddress address;
    private InetSocketAddress socketAddress;
    private boolean opened;

    private int packetRemaining;


    /**
     * Constructs a new instance
     */
    public UdpDataSource() {
        this(DEFAULT_PACKET_SIZE);
    }

    /**
     * Constructs a new instance
     *
     * @param maxPacketSize The maximum datagram packet size, in bytes.
     */
    public UdpDataSource(int maxPacketSize) {
        this(maxPacketSize, DEFAULT_RECEIVE_BUFFER_SIZE);
    }

    /**
     * Constructs a new instance
     *
     * @param maxPacketSize     The maximum datagram packet size, in bytes.
     * @param socketReceiveBuff The size in bytes of socket receive buffer.
     */
    public UdpDataSource(int maxPacketSize, int socketReceiveBuff) {
        this(maxPacketSize, socketReceiveBuff, DEFAULT_SOCKET_TIMEOUT_MILLIS);
    }

    /**
     * Constructs a new instance
     *
     * @param maxPacketSize     The maximum datagram packet size, in bytes.
     * @param socketReceiveBuff The size in bytes of socket receive buffer.
     * @param socketTimeout     The maximum socket timeout in milliseconds.
     */
    public UdpDataSource(int maxPacketSize, int socketReceiveBuff, int socketTimeout) {
        super( /* isNetwork= */ true);
        this.receiveBufferSize = socketReceiveBuff;
        this.socketTimeoutMillis = socketTimeout;
        packetBuffer = new byte[maxPacketSize];
        packet = new DatagramPacket(packetBuffer, 0, maxPacketSize);
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        uri = dataSpec.uri;
        String host = uri.getHost();
        int port = uri.getPort();
        transferInitializing(dataSpec);

        address = InetAddress.getByName(host);
        socketAddress = new InetSocketAddress(address, port);
        if (address.isMulticastAddress()) {
            multicastSocket = new MulticastSocket(socketAddress);
            socket = multicastSocket;
            // Flag 128 selects the eth0 interface for joining the multicast group.
            if (dataSpec.isFlagSet(128)) {
                Log.d("UDPDataSource", "Using eth0 for multicast");
                multicastSocket.joinGroup(socketAddress, NetworkInterface.getByName("eth0"));
            } else {
                Log.d("UDPDataSource", "Using WIFI default network for multicast");
                multicastSocket.joinGroup(address);
            }
            socket = multicastSocket;
        } else {
            socket = new DatagramSocket(socketAddress);
        }

        socket.setSoTimeout(socketTimeoutMillis);
        socket.setReceiveBufferSize(receiveBufferSize);

        opened = true;
        transferStarted(dataSpec);
        return C.LENGTH_UNSET;
    }

    @Override
    public void close() {
        uri = null;
        if (multicastSocket != null) {
            try {
                multicastSocket.leaveGroup(address);
            } catch (IOException e) {
                // Do nothing.
            }
            multicastSocket = null;
        }
        if (socket != null) {
            socket.close();
            socket = null;
        }
        address = null;
        socketAddress = null;
        packetRemaining = 0;
        if (opened) {
            opened = false;
            transferEnded();
        }
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        if (readLength == 0) {
            return 0;
        }

        // We've read all of the data from the current packet. Get another.
        if (packetRemaining == 0) {
            socket.receive(packet);
            packetRemaining = packet.getLength();
            bytesTransferred(packetRemaining);
        }

        int packetOffset = packet.getLength() - packetRemaining;
        int bytesToRead = Math.min(packetRemaining, readLength);
        System.arraycopy(packetBuffer, packetOffset, buffer, offset, bytesToRead);
        packetRemaining -= bytesToRead;
        return bytesToRead;
    }

}
