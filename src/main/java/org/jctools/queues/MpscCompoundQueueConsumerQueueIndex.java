/*
 * Abstract layer of the compound queue class hierarchy. It adds the consumerQueueIndex field,
 * passes broadcastBufferSize and maxProducerThreads straight to its superclass, and redeclares the
 * queue, peek, poll and bulk drain/fill operations as abstract so concrete subclasses must supply
 * them.
 */
package org.jctools.queues;

abstract class MpscCompoundQueueConsumerQueueIndex<E> extends MpscCompoundQueueMidPad<E> {
    /**
     * Plain, non-volatile int with no initializer, so it starts at 0.
     */
    public int consumerQueueIndex;

    public MpscCompoundQueueConsumerQueueIndex(final int broadcastBufferSize, int maxProducerThreads) {
        super(broadcastBufferSize, maxProducerThreads);
    }

    @Override
    public abstract int capacity();

    @Override
    public abstract int drain(Consumer<E> consumer);

    @Override
    public abstract int drain(Consumer<E> consumer, int limit);

    @Override
    public abstract void drain(Consumer<E> consumer, WaitStrategy wait, ExitCondition exit);

    @Override
    public abstract int fill(Supplier<E> supplier);

    @Override
    public abstract int fill(Supplier<E> supplier, int limit);

    @Override
    public abstract void fill(Supplier<E> supplier, WaitStrategy wait, ExitCondition exit);

    @Override
    public abstract boolean offer(E e);

    @Override
    public abstract E peek();

    @Override
    public abstract E poll();

    @Override
    public abstract boolean relaxedOffer(E e);

    @Override
    public abstract E relaxedPeek();

    @Override
    public abstract E relaxedPoll();
}
