// The question dialog (dialog.AlertBuilder) as the merged lambdas build it.
package ui

import android.content.Context
import dialog.AlertBuilder

class DialogBuilder(context: Context) : AlertBuilder(context)
