void main() {
	gl_FragColor = texture2D(s0, t);
}
