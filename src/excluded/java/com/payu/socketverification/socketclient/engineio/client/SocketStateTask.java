/*
 * Opens or closes a Transport from a Runnable, chosen by mode. Opening starts only from a closed
 * or never-set state: it sets OPENING and then calls doOpen. Closing acts only on OPENING or OPEN:
 * it calls doClose, marks CLOSED and then calls h with "close".
 */
package com.payu.socketverification.socketclient.engineio.client;

public final class SocketStateTask implements Runnable {
    // 0 opens the transport, any other value closes it
    public final int mode;
    public final Transport transport;

    public SocketStateTask(Transport transport, int i) {
        this.mode = i;
        this.transport = transport;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        Transport transport = this.transport;
        switch (i) {
            case 0:
                ReadyState readyState = transport.readyState;
                // A null state counts as closed, because the Transport constructor never sets
                // readyState, so a fresh transport can be opened; an opening or open transport is
                // left alone.
                if (readyState == ReadyState.CLOSED || readyState == null) {
                    // OPENING is set before doOpen runs, since handlePacket promotes a transport
                    // to OPEN only from OPENING.
                    transport.readyState = ReadyState.OPENING;
                    transport.doOpen();
                    return;
                }
                return;
            default:
                ReadyState readyState2 = transport.readyState;
                // Closing is skipped for CLOSED, PAUSED or null, so a repeated close never calls
                // doClose or h twice.
                if (readyState2 == ReadyState.OPENING || readyState2 == ReadyState.OPEN) {
                    transport.doClose();
                    transport.readyState = ReadyState.CLOSED;
                    transport.h("close");
                    return;
                }
                return;
        }
    }
}
