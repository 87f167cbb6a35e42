/*
 * Reports an emulator when the OpenGL ES renderer string contains either listed word, ignoring
 * case.
 */
package sale.clear.behavior.android.collectors.emulator;

import android.opengl.GLES20;

import sale.clear.behavior.android.helpers.StringHelper;

public class OpenGLEmulator implements IBuildEmulator {
    @Override
    public boolean check() {
        // The case-insensitive helper lets these mixed-case words be compared without lowercasing.
        return StringHelper.ContainsAnyIgnoreCase(getRenderer(), new String[] {"Bluestacks", "translator"});
    }

    private String getRenderer(){
        // glGetString reads from the OpenGL ES context current on the calling thread.
        return GLES20.glGetString(GLES20.GL_RENDERER);
    }
}
