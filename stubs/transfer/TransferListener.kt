// Stand-in for media3's SEI consumer callback (ReorderingSeiMessageQueue.SeiConsumer): an SEI or
// user-data payload at a presentation time.
package transfer

import util.BaseReceiverClient

interface TransferListener {
    fun onTransferUpdate(p1: Long, p2: BaseReceiverClient)
}
