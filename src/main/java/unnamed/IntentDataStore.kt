package unnamed

import android.content.Intent
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/** Hands objects that don't fit in extras to the started screen, keyed by an extra of its intent. */
object IntentDataStore {
    private const val KEY = "intent_data_key"
    private val store = ConcurrentHashMap<Int, Any>()
    private val nextKey = AtomicInteger()

    fun write(intent: Intent, data: Any?): Intent {
        if (data != null) store[nextKey.incrementAndGet().also { intent.putExtra(KEY, it) }] = data
        return intent
    }

    fun read(intent: Intent?): Any? = intent?.let { store[it.getIntExtra(KEY, 0)] }
}
