attribute vec3 a0;
attribute vec3 a1;
attribute vec2 a2;
uniform mat4 u0;
uniform float u1;
varying vec2 t;
void main() {
	t = a2;
	gl_Position = u0 * vec4(mix(a0, a1, u1), 1.0);
}
