package app.ui.handlers;

import androidx.lifecycle.ViewModel;

import app.data.MediaScanDataSource;
import app.data.Repository;
import app.scan.ScanRepository;

/**
 * Holds the data sources for the duplicate-files scan. It keeps them but does no work itself.
 */
public final class DuplicateFilesViewModel extends ViewModel {
   public final Repository repository;
   public final MediaScanDataSource mediaScanDataSource;
   public final ScanRepository scanRepository;

   public DuplicateFilesViewModel(Repository repository, MediaScanDataSource mediaScanDataSource, ScanRepository scanRepository) {
      this.repository = repository;
      this.mediaScanDataSource = mediaScanDataSource;
      this.scanRepository = scanRepository;
   }
}
