/*
 * Binder callback reporting an integer status; calls may throw RemoteException.
 */
package app.tracing;

import android.os.IInterface;
import android.os.RemoteException;

public interface IStatusCallback extends IInterface {

  void onStatus(int status) throws RemoteException;
}
