package unnamed

class BusEvent(@JvmField val code: Int, val data: Any?)
