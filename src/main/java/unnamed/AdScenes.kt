package unnamed

object AdScenes {
    /** The ad placement of a clean type's result page. */
    fun forCleanType(type: Int): Int = 100 + type
}
