package settings

/** Supplies the crash-reporting settings. */
interface InstructionBinding
