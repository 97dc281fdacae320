package unnamed;

public final class MainTaskExecutors {
    public static final TaskExecutor MAIN_THREAD = new TaskExecutor();
}
