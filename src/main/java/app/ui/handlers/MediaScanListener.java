/*
 * Media scanner client whose type is fixed at construction; both interface callbacks read it and
 * return without further action, and the private helpers have empty bodies.
 */
package app.ui.handlers;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener implements MediaScannerConnection.MediaScannerConnectionClient {
   // Selects which of the merged callbacks this instance stands for.
   public final int type;

   /**
    * The type given here is kept for the life of the instance; no branch in this class acts on its
    * value.
    */
   public MediaScanListener(int type) {
      this.type = type;
   }

   private final void onFileScanned(String path, Uri uri) {
   }

   private final void onScanCancel(String path, Uri uri) {
   }

   private final void onScanError() {
   }

   private final void onScanRetry(String path, Uri uri) {
   }

   private final void onScanStart() {
   }

   private final void onScanStop() {
   }

   @Override
   public final void onMediaScannerConnected() {
      int type = this.type;
   }

   @Override
   public final void onScanCompleted(String path, Uri uri) {
      int type = this.type;
   }
}
