// Stand-in for androidx.datastore's produceFile lambda (R8 name A.D_2): invoke() = the DataStore file
// named fileName under the app's files directory (context.dataStoreFile(fileName)).
package A

import android.content.Context
import java.io.File

class D_2(private val context: Context, private val fileName: String) {
    fun invoke(): Any = File(context.applicationContext.filesDir, "datastore/$fileName")
}
