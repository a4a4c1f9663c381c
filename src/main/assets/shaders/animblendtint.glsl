uniform vec4 u42;
void main() {
	gl_FragColor = texture2D(s0, t) * u42;
}
