/*
 * Forwards each call to the given producer and returns its owner.
 */
package lut.generator.luts.myLut

import androidx.lifecycle.ViewModelStoreOwner

class OwnerLambda(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
