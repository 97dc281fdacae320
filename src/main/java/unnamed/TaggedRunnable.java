/*
 * Runs one of two deferred actions chosen by kind. Kind 8 takes a camera out of the repository's
 * releasing set. Every other kind completes the ShutdownCallback passed as argument with null.
 */
package unnamed;

public final class TaggedRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public TaggedRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (kind) {
            case 8: {
                // A camera of the repository is released; the last one ends the deinit.
                CameraRepository repository = (CameraRepository) target;
                // Holding repository.lock makes the removal, the emptiness check and the reset of
                // the deinit fields one step. Only the removal that empties the set completes and
                // clears them.
                synchronized (repository.lock) {
                    repository.releasingCameras.remove(argument);
                    if (repository.releasingCameras.isEmpty()) {
                        // The completer is completed before the fields are nulled. Once cleared, a
                        // later kind 8 run on an empty set would call set on null.
                        repository.deinitCompleter.set(null);
                        repository.deinitFuture = null;
                        repository.deinitCompleter = null;
                    }
                }
                return;
            }
            default: {
                // Kind 10: the runtime's shutdown is done.
                ((ShutdownCallback) argument).set(null);
                return;
            }
        }
    }
}
