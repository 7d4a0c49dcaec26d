package cleaner

// Declared by KoinModuleBlock (8), each bound to one more type; no code asks for any of them.

class CleanerRepository : CleanerWorker

class CleanerViewModel : CleanerHelper

interface CleanerWorker

interface CleanerHelper
