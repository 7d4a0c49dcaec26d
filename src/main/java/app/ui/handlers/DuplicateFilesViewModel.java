package app.ui.handlers;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.util.List;

import app.data.MediaScanDataSource;
import app.data.Repository;
import app.scan.ScanRepository;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Holds the paywall data sources for the splash, which preloads placements through it.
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

   /** The constructor ViewModelProvider's default factory uses (the splash). */
   public DuplicateFilesViewModel() {
      this(new Repository(), new MediaScanDataSource(), new ScanRepository());
   }

   public final Repository getCleanerRepository() {
      return repository;
   }

   public final MediaScanDataSource getDataSource() {
      return mediaScanDataSource;
   }

   /**
    * Loads and caches the paywall of each placement (preloadPlacements). It starts on the next
    * main-loop turn, after the splash has set the remote-config defaults.
    */
   public final void loadPlacements(List<String> placementIds) {
      BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getMain(),
            CoroutineStart.DEFAULT,
            (scope, continuation) -> PlacementPreloaderKt.preloadPlacements(this, placementIds, continuation));
   }
}
