/*
 * Binder-side observer for package stats that turns one IPackageStatsObserver callback into a
 * continuation result: the code size on success, 0 otherwise. Direct in-process calls arrive
 * through onGetStatsCompleted. Remote calls arrive through onTransact, which unmarshals the same
 * two arguments.
 */
package app.ui.handlers;

import android.content.pm.PackageStats;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import android.content.pm.IPackageStatsObserver;
import kotlinx.coroutines.CancellableContinuation;

public final class PackageSizeObserver extends Binder implements IPackageStatsObserver {
   public final CancellableContinuation continuation;

   public PackageSizeObserver(CancellableContinuation continuation) {
      super();
      this.continuation = continuation;
      // Registering itself under the descriptor lets queryLocalInterface hand back this object, so
      // in-process callers skip the parcel path.
      this.attachInterface(this, "android.content.pm.IPackageStatsObserver");
   }

   /**
    * The same result when the package manager calls in process instead of through the binder.
    */
   @Override
   public final void onGetStatsCompleted(PackageStats stats, boolean succeeded) {
      // For example, succeeded true with codeSize 4096 resumes with 4096; a failure or null stats
      // resumes with 0 even when stats were sent.
      this.continuation.resumeWith(!succeeded || stats == null ? 0L : stats.codeSize);
   }

   @Override
   public final IBinder asBinder() {
      return this;
   }

   @Override
   public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // Codes from 1 to 16777215 are interface calls and must start with the interface token.
      if (code >= 1 && code <= 16777215) {
         data.enforceInterface("android.content.pm.IPackageStatsObserver");
      }

      // 1598968902 is the interface descriptor query.
      if (code == 1598968902) {
         reply.writeString("android.content.pm.IPackageStatsObserver");
         return true;
      } else if (code != 1) {
         return super.onTransact(code, data, reply, flags);
      } else {
         Parcelable.Creator creator = PackageStats.CREATOR;
         PackageStats stats;
         // The parcel carries a presence flag before the stats and encodes the boolean as an int;
         // both must be read in this order.
         if (data.readInt() != 0) {
            stats = (PackageStats) creator.createFromParcel(data);
         } else {
            stats = null;
         }

         boolean succeeded;
         if (data.readInt() != 0) {
            succeeded = true;
         } else {
            succeeded = false;
         }

         CancellableContinuation continuation = this.continuation;
         if (!succeeded || stats == null) {
            continuation.resumeWith(0L);
         } else {
            continuation.resumeWith(stats.codeSize);
         }

         // Writing no exception tells the remote caller that the call succeeded.
         reply.writeNoException();
         return true;
      }
   }
}
