package tokens

import app.dispatch.WorkId

/** Marks one started run of the work [id]. */
class WorkToken(@JvmField val id: WorkId)
