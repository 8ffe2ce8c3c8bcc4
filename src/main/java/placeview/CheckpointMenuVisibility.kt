package placeview

import app.map.model.CheckpointDetail

/**
 * Visibility rule of a checkpoint row's menu button (navigation/BindingLambda kind 23 passes kind
 * 1): the menu shows only for a checkpoint the user may still edit.
 */
class CheckpointMenuVisibility(private val item: CheckpointDetail, private val kind: Int) : () -> Boolean {
    override fun invoke(): Boolean = item.isAllowEdit
}
