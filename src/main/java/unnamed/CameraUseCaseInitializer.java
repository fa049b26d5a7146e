package unnamed;

import kotlin.jvm.functions.Function0;

/** Lazy parts of a {@link CameraUseCase}: kind 0, 1 and 2 give its event, error and mode sources. */
public final class CameraUseCaseInitializer implements Function0 {
    public final CameraUseCase useCase;
    public final int kind;

    public CameraUseCaseInitializer(CameraUseCase useCase, int kind) {
        this.useCase = useCase;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                return this.useCase.primary;
            case 1:
                return this.useCase.secondary;
            default:
                return this.useCase.tertiary;
        }
    }
}
