package libs.common.request;

import android.os.Message;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import libs.common.debug.Logger;
import libs.common.net.api.ResultListener;
import libs.common.net.api.TaskListener;
import libs.common.net.task.NetworkTask;

/**
 * Executes network requests on a thread pool.
 */
public class RequestService implements TaskListener, ResultListener{
    /**
     * One shared service with four threads, created on first use.
     */
    private static RequestService instance;
    public static RequestService getInstance(){
        if (instance == null){
            instance = new RequestService();
        }
        return instance;
    }

    private final Set<ResultListener> listeners;
    private final Object lock = new Object();
    /**
     * Listeners per message type, each list kept sorted by priority.
     */
    private final SparseArray<List<ListenerWrapper>> listenerMap;
    private ThreadPoolExecutor executor;
    private Set<NetworkTask> activeRequests;

    /**
     * Instantiates a new request service with the specified number of threads
     * running.
     * 
     * @param threadCount The number of threads to execute the requests on.
     */
    public RequestService(int threadCount){
        listeners = new HashSet<ResultListener>();
        listenerMap = new SparseArray<List<ListenerWrapper>>();

        // Core and maximum size are equal and the queue is unbounded, so the pool stays at
        // threadCount threads. A PriorityBlockingQueue needs Comparable elements, which is why
        // submit is overridden below.
        executor =
            new PriorityBackgroundExecutor(threadCount, threadCount, 0L,
                                           TimeUnit.MILLISECONDS,
                                           new PriorityBlockingQueue<Runnable>());

        activeRequests = new HashSet<NetworkTask>();
    }

    /**
     * Instantiates a new request service with a default number of threads
     * running.
     */
    public RequestService(){
        this(4);
    }

    /**
     * Simply sends the a handler message to all of the handlers listening to
     * this request service.
     * 
     * @param what A constant that identifies the action for the recipient to
     *            perform.
     */
    public void sendMessage(int what){
        Message message = new Message();
        message.what = what;

        sendMessage(message);
    }

    /**
     * Simply sends the a handler message to all of the handlers listening to
     * this request service.
     * 
     * @param what A constant that identifies the action for the recipient to
     *            perform.
     * @param object The object to send to the recipient.
     */
    public void sendMessage(int what, Object object){
        Message message = Message.obtain();
        message.what = what;
        message.obj = object;

        sendMessage(message);
    }

    /**
     * Simply sends the specified handler message to all of the handlers
     * listening to this request service.
     * 
     * @param message The message specifying what and what data to send.
     */
    public void sendMessage(Message message){
        // The message becomes a task and reaches listeners of its what value through the pool.
        submit(new MessageRequest(message));
    }

    /**
     * Submits a new request.
     * 
     * @param request The request to be submitted.
     * @return A future to block on to wait for completion.
     */
    public Future<?> submit(NetworkTask request){
        return submit(request, this);
    }

    /**
     * Submits a new request.
     * 
     * @param request The request to be submitted.
     * @param listener The listener that receives the request's results.
     * @return A future to block on to wait for completion.
     */
    public Future<?> submit(NetworkTask request, ResultListener listener){
        Logger.getInstance().debug(request.getLogLevel(), "RequestService",
                                   "Submitting request: " + request.toString());

        // Without an explicit listener, results come back to this service and are passed on to the
        // registered listeners.
        request.setResultListener(listener);

        // Goes through the overridden submit so that the queued element is a PrioritizedFuture.
        return executor.submit(request);
    }

    @Override
    public void onResult(NetworkTask request, Message message){
        // Stays null when the result is ignored, and notifyListeners does nothing for null.
        List<ResultListener> listeners = null;

        synchronized (lock){
            // A status of -100 on an unfinished request is dropped without notifying anyone.
            if (request.getStatus() == -100 && !request.isFinished()){
                if (request.isLoggable()){
                    Logger.getInstance().debug(request.getLogLevel(), "RequestService",
                                               "Request ignored");
                }
            } else{
                // Copied under the lock so that later add or remove calls cannot change the list
                // while it is dispatched.
                listeners = getListeners(request);
            }
        }

        // Called outside the lock, so listeners can add or remove listeners from their callbacks
        // without blocking on it.
        notifyListeners(listeners, request, message);
    }

    /**
     * Adds a object to the list of handlers that should receive messages about
     * the request's progress.
     * 
     * @param type The type of bundle that the listener would like to receive.
     * @param listener The listener that would like to receive updates.
     */
    public void addListener(int type, ResultListener listener){
        addListener(type, new ListenerWrapper(listener));
    }

    /**
     * Adds a object to the list of handlers that should receive messages about
     * the request's progress.
     * 
     * @param type The type of bundle that the listener would like to receive.
     * @param wrapper The wrapper listener that would like to receive updates.
     */
    public void addListener(int type, ListenerWrapper wrapper){
        synchronized (lock){
            List<ListenerWrapper> list = listenerMap.get(type);

            if (list == null){
                list = new ArrayList<ListenerWrapper>();
                listenerMap.put(type, list);
            }

            // Equality looks only at the wrapped listener, so adding the same listener again, even
            // with another priority, does nothing.
            if (!list.contains(wrapper)){
                list.add(wrapper);
                // Ascending priority, so lower values are notified first; the sort keeps equal
                // priorities in insertion order.
                Collections.sort(list);
            }
        }
    }

    /**
     * Removes the listener from all of the message types it was registered
     * for.
     * 
     * @param listener The listener that no longer wants to receive updates.
     */
    public void removeListener(ResultListener listener){
        removeListener(listener, true);
    }

    /**
     * Removes the handler from the list of handlers that should receive
     * messages about the request's progress.
     * 
     * @param listener The handler that no longer wants to receive updates.
     * @param fromAll true if this listener should be removed from all message
     *            types.
     */
    public void removeListener(ResultListener listener, boolean fromAll){
        // Equal to any wrapper around the same listener whatever its priority, which is all the
        // list remove needs.
        ListenerWrapper wrapper = new ListenerWrapper(listener);

        synchronized (lock){
            if (fromAll){
                for (int i = 0; i < listenerMap.size(); i++){
                    int key = listenerMap.keyAt(i);
                    listenerMap.get(key).remove(wrapper);
                }
            }

            // With fromAll false, only the set of listeners for every type is touched.
            this.listeners.remove(listener);
        }
    }

    /**
     * Get all of the listeners that should be notified of the change in the
     * task.
     * 
     * @param request The task that has changed.
     * @return List of listeners that have something to care about.
     */
    protected List<ResultListener> getListeners(NetworkTask request){
        // Must be called while holding the lock, since it reads both listener collections.
        List<ResultListener> listeners;
        List<ListenerWrapper> wrappers = listenerMap.get(request.getWhat());

        // Start with the list of type specific handlers.
        if (wrappers != null){
            listeners =
                new ArrayList<ResultListener>(wrappers.size() + this.listeners.size());

            // Extract the listeners and store them.
            for (ListenerWrapper wrapper : wrappers){
                listeners.add(wrapper.getListener());
            }
        } else{
            listeners = new ArrayList<ResultListener>(this.listeners.size());
        }

        // Add any more handlers that we don't already know about.
        for (ResultListener listener : this.listeners){
            // Listeners for the type come first in priority order; a listener in both groups is
            // notified once.
            if (!listeners.contains(listener)){
                listeners.add(listener);
            }
        }

        return listeners;
    }

    /**
     * Notify all of the listeners of the state change.
     */
    protected void notifyListeners(List<ResultListener> listeners, NetworkTask request,
                                   Message message){
        if (listeners != null){
            for (ResultListener listener : listeners){
                // One failing listener is logged and the rest are still notified.
                try{
                    if (request.isLoggable()){
                        Logger.getInstance().debug(request.getLogLevel(), "RequestService",
                                                   "Dispatching " + message.what + " to " +
                                                                   listener);
                    }

                    // Post the status to the listener.
                    listener.onResult(request, message);
                } catch (Exception ex){
                    // Catch any problems with the process and log them.
                    Logger.getInstance().error("RequestService",
                                               "notifyListeners: ", ex);
                }
            }
        }
    }

    /**
     * Called when the request has started processing.
     */
    @Override
    public void onStart(NetworkTask request){
        // Only requests recorded here can be cancelled through onCancel.
        synchronized (lock){
            activeRequests.add(request);
            Logger.getInstance().debug(request.getLogLevel(), "RequestService", "Started " +
                                                            request.toString());
        }
    }

    /**
     * Called when the request has completed processing.
     */
    @Override
    public void onFinish(NetworkTask request){
        synchronized (lock){
            activeRequests.remove(request);
            Logger.getInstance().debug(request.getLogLevel(), "RequestService",
                                       "Finished " + request.toString());
        }
    }

    @Override
    public void onCancel(NetworkTask request){
        Logger.getInstance().debug(request.getLogLevel(), "RequestService",
                                   "Cancelled " + request.toString());
        synchronized (lock){
            // A request that is not running now is not cancelled.
            if (activeRequests.contains(request)){
                request.cancel();
            }
        }
    }

    /**
     * Wrapper class used to wrap request that were submitted via the
     * sendMessage(Message) method.
     */
    private static class MessageRequest extends NetworkTask{
        private Message message;

        public MessageRequest(Message message){
            super(message.what);
            this.message = message;
        }

        @Override
        public Logger.LogCategory getLogLevel(){
            return Logger.LogCategory.message;
        }

        /**
         * Copies what, arg1, arg2, obj and a copy of the data bundle from the queued message into
         * the outgoing one.
         */
        @Override
        protected void process(Message message){
            // Copy the original message giving it a chance to copy more information
            // than the message class does by default.
            message.copyFrom(this.message);
        }
    }

    /**
     * Implementation of the FutureTask that supports priority.
     */
    private static class PrioritizedFuture extends FutureTask<Message> implements Comparable{
        /**
         * Ordering follows the task's own priority comparison, which decides which queued request
         * a free thread takes next.
         */
        public int compareTo(Object obj){
            return compareRequest((PrioritizedFuture)obj);
        }

        private NetworkTask request;

        public PrioritizedFuture(NetworkTask request){
            super(request);
            this.request = request;
        }

        public int compareRequest(PrioritizedFuture other){
            return request.comparePriority(other.request);
        }
    }

    /**
     * Simple wrapper for listeners that should get notifications about various
     * message types.
     */
    private static class ListenerWrapper implements Comparable, ResultListener{
        @Override
        public int compareTo(Object object){
            return comparePriority((ListenerWrapper)object);
        }

        private ResultListener listener;
        private Integer priority;

        public ListenerWrapper(ResultListener listener, int priority){
            this.listener = listener;
            this.priority = priority;
        }

        public ListenerWrapper(ResultListener listener){
            this(listener, 0);
        }

        /**
         * Used only for sorting; equals ignores priority.
         */
        public int comparePriority(ListenerWrapper listener){
            return priority.compareTo(listener.priority);
        }

        @Override
        public boolean equals(Object object){
            if (object instanceof ListenerWrapper){
                ListenerWrapper wrapper = (ListenerWrapper)object;

                // Equality by wrapped listener lets contains and remove match a new wrapper around
                // the same listener.
                return listener.equals(wrapper.listener);
            } else{
                return super.equals(object);
            }
        }

        public ResultListener getListener(){
            return listener;
        }

        @Override
        public void onResult(NetworkTask request, Message message){
            listener.onResult(request, message);
        }

        @Override
        public String toString(){
            return listener.toString();
        }
    }

    /**
     * Sub-class of the ThreadPoolExecutor that allows for priority queues.
     */
    private static class PriorityBackgroundExecutor extends ThreadPoolExecutor{
        public PriorityBackgroundExecutor(int corePoolSize, int maximumPoolSize,
                                          long keepAliveTime, TimeUnit unit,
                                          BlockingQueue<Runnable> workQueue){
            super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
        }

        @Override
        public <T> Future<T> submit(Callable<T> request){
            // Every task submitted through this pool must be a NetworkTask; any other Callable
            // fails this cast.
            PrioritizedFuture future = new PrioritizedFuture((NetworkTask)request);

            // execute is used so the PrioritizedFuture itself is queued; the default submit would
            // wrap the task in a plain FutureTask that the priority queue cannot order.
            execute(future);
            return (Future<T>)future;
        }
    }
}
