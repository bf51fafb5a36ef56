/*
 * A Binder interface with one event notification, which may throw RemoteException across
 * processes.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteEventListener extends IInterface {

    void notifyEvent() throws RemoteException;
}
