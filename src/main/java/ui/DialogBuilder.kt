// The question dialog (dialog.AlertBuilder) under the name the merged lambdas read.
package ui

import android.content.Context
import dialog.AlertBuilder

class DialogBuilder(context: Context) : AlertBuilder(context)
