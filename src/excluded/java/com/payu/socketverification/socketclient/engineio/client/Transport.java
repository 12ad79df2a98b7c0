/*
 * Base class for concrete transports. Its constructor copies every connection setting from an
 * Options object into final fields. readyState, writable and name stay mutable, because
 * SocketStateTask, handlePacket and subclasses change them while opening, closing and handling
 * packets. Subclasses supply doOpen, doClose and write; write may throw EncodingException while
 * encoding the packet array.
 */
package com.payu.socketverification.socketclient.engineio.client;

import androidx.core.text.i;

import com.payu.socketverification.socketclient.engineio.parser.Packet;
import com.payu.socketverification.socketclient.utf8.EncodingException;

import java.net.Proxy;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;

public abstract class Transport extends i {
    public final boolean compressionEnabled;
    public final String extraHeaders;
    public final String hostname;
    public final HostnameVerifier hostnameVerifier;
    public String name;
    public final String path;
    public final String pathUrl;
    public final int port;
    public final Proxy proxy;
    public final Map query;
    /**
     * Left null by the constructor; SocketStateTask treats null as CLOSED, and handlePacket moves
     * OPENING to OPEN and sets CLOSED on a close packet.
     */
    public ReadyState readyState;
    public final boolean secure;
    public final SSLContext sslContext;
    public final String protocol;
    /**
     * Starts false and is set to true by handlePacket when a packet arrives while the state is
     * OPENING.
     */
    public boolean writable;

    public Transport(Options options) {
        this.hostname = options.hostname;
        this.path = options.path;
        this.port = options.port;
        this.secure = options.secure;
        this.query = options.query;
        this.protocol = options.protocol;
        this.compressionEnabled = options.compressionEnabled;
        this.sslContext = options.sslContext;
        this.hostnameVerifier = options.hostnameVerifier;
        this.proxy = options.proxy;
        this.pathUrl = options.pathUrl;
        this.extraHeaders = options.extraHeaders;
    }

    public abstract void doClose();

    public abstract void write(Packet[] packetArr) throws EncodingException;

    public abstract void doOpen();
}
