package unnamed

/** What the clean page runs: a clean type and its operator's target data. */
class CleanConfig(val type: Int, val data: Any?)
