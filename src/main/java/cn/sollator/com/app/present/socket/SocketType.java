/*
 * Lists socket kinds by integer key; isDef tells whether a key equals SOCKET_DEFAULT's key, 0.
 */
package cn.sollator.com.app.present.socket;

public enum SocketType {

    SOCKET_DEFAULT(0);

    public int key;

    SocketType(int key){
        this.key = key;
    }

    public static boolean isDef(int key){
        return SOCKET_DEFAULT.key==key;
    }
}
